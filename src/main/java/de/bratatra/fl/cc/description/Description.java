package de.bratatra.fl.cc.description;

/**
 * One entry of a {@link Descriptions} list: name, description text, position and title.
 */
public final class Description {
  private final String name;
  private String description;
  /**
   * Null means "no position"; {@link Descriptions#put(Description)} then appends it.
   */
  private Integer position;
  private String title;

  public Description(String name, String description, Integer position) {
    this.name = name;
    this.description = description;
    this.position = position;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
