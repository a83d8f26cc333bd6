/*
 * Entity for one stored search keyword, with a nullable Long id and the keyword text;
 * SearchHistoricalRecordDao maps it to its table.
 */
package com.melsalor.cloudphone.bean;

/**
 * One keyword searched on the virtual location page.
 */
public class SearchHistoricalRecord {

    /**
     * Null until the row is inserted; the DAO's updateKeyAfterInsert then writes the assigned row
     * id back here.
     */
    private Long id;
    private String searchContent;

    public SearchHistoricalRecord() {
    }

    /**
     * SearchHistoricalRecordDao.readEntity builds rows with this constructor, passing null for any
     * column that is NULL.
     */
    public SearchHistoricalRecord(Long id, String searchContent) {
        this.id = id;
        this.searchContent = searchContent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
