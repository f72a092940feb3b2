// Local stand-in of the shop backend: the catalogue endpoints (registered by ShopServer).
package shop;

class CatalogueRoutes {

    CatalogueRoutes(ShopServer s) {
    }
}
