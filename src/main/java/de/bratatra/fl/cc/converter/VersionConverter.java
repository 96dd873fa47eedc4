/*
 * Maps each Version in the given list to its choice string and back, with no database or parameter
 * mapping.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.product.Version;

import java.util.List;

public class VersionConverter extends FLConverter<Version>
  {
  public VersionConverter(List<Version> versionList)
    {
    for (Version entry: versionList)
      { load(entry, entry); }
    }
  }
