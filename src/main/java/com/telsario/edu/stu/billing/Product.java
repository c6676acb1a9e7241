/*
 * Holds one purchasable item (id, title and price) and a static catalogue that maps price-point
 * strings to items. ProductOrderTask looks up these keys.
 */
package com.telsario.edu.stu.billing;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public Product(String productId, String title, String price) {
        this.productId = productId;
        this.price = price;
        this.title = title;
    }

    /** 商品编码。 */
    public String productId;
    /** 商品价格。 */
    public String price;
    /** 商品标题。 */
    public String title;

    /**
     * Builds a new map on every call, so a caller that changes it does not affect other callers.
     * In all fifteen entries the key is 100 times the price string, for example "50" maps to price
     * "0.5".
     */
    public static Map getProducts() {
        Map products = new HashMap();
        products.put("50", new Product("2891", "魔豆0.5", "0.5"));
        products.put("100", new Product("2933", "魔豆1", "1"));
        products.put("200", new Product("2934", "魔豆2", "2"));
        products.put("300", new Product("2935", "魔豆3", "3"));
        products.put("400", new Product("2936", "魔豆4", "4"));
        products.put("500", new Product("2937", "魔豆5", "5"));
        products.put("600", new Product("2938", "魔豆6", "6"));
        products.put("700", new Product("2939", "魔豆7", "7"));
        products.put("800", new Product("2940", "魔豆8", "8"));
        products.put("900", new Product("2941", "魔豆9", "9"));
        products.put("1000", new Product("2942", "魔豆10", "10"));
        products.put("1500", new Product("2943", "魔豆15", "15"));
        products.put("2000", new Product("2944", "魔豆20", "20"));
        products.put("2500", new Product("2945", "魔豆25", "25"));
        products.put("3000", new Product("2946", "魔豆30", "30"));
        return products;
    }
}
