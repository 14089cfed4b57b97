/*
 * Holds a product's id, name and pricing plans. Id and name are only set, and the plan list is
 * created once and handed out as is, so callers fill it in place.
 */
package com.aspose.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

/**
 * A product with all its pricing plans.
 */
public class Product {
    private Long id;
    private String name;
    private final List<ProductDetails> pricingPlans = new ArrayList<ProductDetails>();

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductDetails> getPricingPlans() {
        return pricingPlans;
    }
}
