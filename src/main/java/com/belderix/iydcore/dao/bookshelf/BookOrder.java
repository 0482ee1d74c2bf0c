/*
 * Plain holder for one custom ordering record with no logic: the constructor and setters store
 * values unchecked and the getters return them.
 */
package com.belderix.iydcore.dao.bookshelf;

/**
 * Entity mapped to table "bookorder": the custom shelf order of one book (type 0) or one
 * classification (type 1), whose id is itemId.
 */
public class BookOrder {

    /**
     * Boxed key, null until assigned; the no-argument constructor leaves every boxed field null.
     */
    private Long id;
    /**
     * Primitive, so an order record always refers to some id; 0 is the default when nothing is
     * set.
     */
    private long itemId;
    private int type;
    /**
     * Primitive long with no null state, so an unset position reads as 0 and cannot be told apart
     * from a real 0.
     */
    private long order;
    /**
     * This field and the next are boxed Long, so unlike order they can be null.
     */
    private Long orderReader;
    private Long orderDate;
    /**
     * The ext fields are nullable and carry no meaning fixed by this class.
     */
    private String extStrA;
    private String extStrB;
    private Integer extIntA;
    private Long extLongA;
    private Long extLongB;

    public BookOrder() {
    }

    /**
     * Takes all eleven values in field order; itemId, type and order cannot be null here because
     * they are primitives.
     */
    public BookOrder(Long id, long itemId, int type, long order, Long orderReader, Long orderDate, String extStrA, String extStrB, Integer extIntA, Long extLongA, Long extLongB) {
        this.id = id;
        this.itemId = itemId;
        this.type = type;
        this.order = order;
        this.orderReader = orderReader;
        this.orderDate = orderDate;
        this.extStrA = extStrA;
        this.extStrB = extStrB;
        this.extIntA = extIntA;
        this.extLongA = extLongA;
        this.extLongB = extLongB;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public Long getOrderReader() {
        return orderReader;
    }

    public void setOrderReader(Long orderReader) {
        this.orderReader = orderReader;
    }

    public Long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Long orderDate) {
        this.orderDate = orderDate;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public void setExtStrA(String extStrA) {
        this.extStrA = extStrA;
    }

    public String getExtStrB() {
        return extStrB;
    }

    public void setExtStrB(String extStrB) {
        this.extStrB = extStrB;
    }

    public Integer getExtIntA() {
        return extIntA;
    }

    public void setExtIntA(Integer extIntA) {
        this.extIntA = extIntA;
    }

    public Long getExtLongA() {
        return extLongA;
    }

    public void setExtLongA(Long extLongA) {
        this.extLongA = extLongA;
    }

    public Long getExtLongB() {
        return extLongB;
    }

    public void setExtLongB(Long extLongB) {
        this.extLongB = extLongB;
    }

}
