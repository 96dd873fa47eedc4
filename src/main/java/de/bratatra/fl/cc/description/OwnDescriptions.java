package de.bratatra.fl.cc.description;

/**
 * OwnDescriptions holds the data of the data itself.
 */
public class OwnDescriptions extends Descriptions {
  /**
   * Both hooks do nothing; positions are neither loaded nor saved.
   */
  @Override
  public void savePosition(Description description) {
    
  }

  @Override
  public void loadData() {

  }
}
