/*
 * Holds one pricing plan: its id, name, owning product id and billed items. The name can only be
 * set. The item list is final and returned as is, so items are added to it directly rather than
 * replaced.
 */
package com.aspose.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's pricing plan: its id, name, product id and the items it bills.
 */
public class ProductDetails {
    private Long id;
    private String name;
    private Long productId;
    /**
     * Created with the object and never null, so callers can add to it without a check.
     */
    private final List<ProductItem> items = new ArrayList<ProductItem>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public List<ProductItem> getItems() {
        return items;
    }
}
