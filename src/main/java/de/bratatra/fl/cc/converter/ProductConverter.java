/*
 * Singleton converter for Product values. It uses the three-argument load, so each constant has
 * display and database strings but no parameter-name mapping.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.product.Product;

public final class ProductConverter extends FLConverter<Product>
  {
  private ProductConverter()
    {
    for (Product product: Product.values())
      { load(product, product, product); }
    }

  public static final ProductConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final ProductConverter INSTANCE = new ProductConverter(); }
  }
