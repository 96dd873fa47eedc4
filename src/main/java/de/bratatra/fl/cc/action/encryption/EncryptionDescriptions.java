/*
 * Singleton list of encryption descriptions. The private constructor fills it through loadData
 * from FLDb.readEncryptions(), and the holder class builds the single instance on the first
 * getInstance call, so the database read happens only once.
 */
package de.bratatra.fl.cc.action.encryption;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

public final class EncryptionDescriptions extends Descriptions
  {
  @Override
  public void loadData()
    { put(FLDb.readEncryptions()); }

  /* Positions of encryptions are not saved. */
  @Override
  public void savePosition(Description description)
    { }

  private EncryptionDescriptions()
    { loadData(); }

  public static final Descriptions getInstance()
    { return DescriptionsHolder.INSTANCE; }

  private static final class DescriptionsHolder
    { private static final Descriptions INSTANCE = new EncryptionDescriptions(); }
  }
