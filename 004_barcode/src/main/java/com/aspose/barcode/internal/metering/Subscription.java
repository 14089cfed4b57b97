package com.aspose.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscription as the billing service lists it: its id, its status and its pricing plans.
 */
public class Subscription {
    private Long id;
    private String filteredStatus;
    private final List<ProductPricingPlan> pricingPlans = new ArrayList<ProductPricingPlan>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilteredStatus() {
        return filteredStatus;
    }

    public void setFilteredStatus(String filteredStatus) {
        this.filteredStatus = filteredStatus;
    }

    public List<ProductPricingPlan> getPricingPlans() {
        return pricingPlans;
    }
}
