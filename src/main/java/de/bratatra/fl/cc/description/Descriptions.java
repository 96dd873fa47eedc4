package de.bratatra.fl.cc.description;

import de.bratatra.fl.cc.Main;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Descriptions holds names and descriptions of objects.
 */
public abstract class Descriptions {
  /**
   * Read once when the class is loaded.
   */
  private static final String standardName =
      Main.getStandardName();
  
  /**
   * Two indexes, by name and by position. put and remove keep both in step.
   */
  private final HashMap<String, Description> descriptions =
      new HashMap<String, Description>();
  private final TreeMap<Integer, Description> positions =
      new TreeMap<Integer, Description>();

  /**
   * Does load all data from specific objects.
   */
  public abstract void loadData();

  /**
   * Does save the position of a {@link Description}.
   * 
   * @param description
   */
  public abstract void savePosition(Description description);

  /**
   * Does put a {@link Description} in all data structures.
   * 
   * @param description
   */
  public final void put(Description description) {
    String name = description.getName();
    // Putting an existing name first removes the old entry, so its old position slot is freed.
    if (descriptions.containsKey(name)) {
      remove(name);
    }
    descriptions.put(name, description);
    Integer position = description.getPosition();
    // A missing or taken position is appended after the highest one. For example, with keys {0, 1,
    // 5} it becomes 6. lastKey throws when the map is empty, so the first entry must bring a free
    // position.
    if (position == null) {
      position = positions.lastKey() + 1;
    } else if (positions.containsKey(position)) {
      position = positions.lastKey() + 1;
    }
    description.setPosition(position);
    positions.put(position, description);
  }

  /**
   * Does put elements from specific objects.
   */
  public final void put(List<Description> descriptions) {
    for (Description description : descriptions) {
      // The standard entry is never loaded from a list.
      if (!description.getName().equals(standardName)) {
        put(description);
      }
    }
  }

  /**
   * Does clear all {@link Description}s.
   */
  public final void clear() {
    descriptions.clear();
    positions.clear();
  }

  /**
   * Does get all {@link Description}s.
   * 
   * @return {@link Description}s[]
   */
  public final Description[] getDescriptions() {
    // HashMap order, so the array has no defined order.
    Description[] array = new Description[descriptions.size()];
    int pos = 0;
    for (Description description : descriptions.values()) {
      array[pos] = description;
      pos++;
    }
    return array;
  }

  /**
   * Does get all {@link Description}s in order of positions.
   * 
   * @return {@link Description}s[]
   */
  public final Description[] getDescriptionsByPosition() {
    Description[] array = new Description[positions.size()];
    int pos = 0;
    for (Description description : positions.values()) {
      array[pos] = description;
      pos++;
    }
    return array;
  }

  /**
   * Does get a {@link Description} by name.
   * 
   * @param name
   * @return {@link Description}
   */
  public final Description get(String name) {
    return descriptions.get(name);
  }

  /**
   * Does get a {@link Description} by position.
   * 
   * @param position
   * @return {@link Description}
   */
  public final Description get(int position) {
    return get(getName(position));
  }

  /**
   * Does get a name of {@link Description} at the position.
   * 
   * @param position
   * @return name
   */
  public final String getName(int position) {
    // Returns "" when no entry holds the position.
    return positions.containsKey(position) ? positions.get(position).getName() :
                                             "";
  }

  /**
   * Does get a description of {@link Description}.
   * 
   * @param name
   * @return description
   */
  public final String getDescription(String name) {
    return descriptions.containsKey(name) ? descriptions.get(name)
        .getDescription() : "";
  }

  /**
   * Does remove a {@link Description}.
   * 
   * @param name
   */
  public final void remove(String name) {
    // The name must be present, otherwise get returns null and getPosition throws.
    positions.remove(descriptions.get(name).getPosition());
    descriptions.remove(name);
  }

  /**
   * Does return true if {@link Description} with name exists.
   * 
   * @param name
   */
  public final boolean contains(String name) {
    return descriptions.containsKey(name);
  }

  /**
   * Does return the highest position.
   * 
   * @return position
   */
  public final int highestPos() {
    // Throws NoSuchElementException when there are no entries.
    return positions.lastKey();
  }

  /**
   * Does return the number of entries.
   * 
   * @return size
   */
  public final int size() {
    return descriptions.size();
  }

  /**
   * Does return the next Name by using the position the name of the
   * {@link Description} represents.
   * 
   * @param name
   * @return String
   */
  public final String getNextName(String name) {
    // The name must be present. The result is "" when the entry has no position or holds the
    // highest one.
    Integer position = descriptions.get(name).getPosition();
    if (position != null) {
      position = positions.higherKey(position);
      if (position != null) {
        return positions.get(position).getName();
      }
    }
    return "";
  }
}
