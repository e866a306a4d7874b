/*
 * The paging part of an API response, from which only the total result count is kept.
 */
package com.quaralio.business_idea.model;

public class PageInfoVO extends AbstractModel {
    private static final long serialVersionUID = 1L;
    private int totalResults;

    public int getTotalResults() {
        return totalResults;
    }

}
