// Local stand-in of the shop backend: the product endpoints (registered by ShopServer).
package shop;

class ProductRoutes {

    ProductRoutes(ShopServer s) {
    }
}
