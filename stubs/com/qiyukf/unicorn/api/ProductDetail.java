// Stand-in for the NetEase Qiyu customer-service SDK (not served): a product card sent with a chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
