package de.bratatra.fl.cc.selection;

/**
 * Something that is chosen by its name and shown with its description.
 */
public abstract class FLSelection {

	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
