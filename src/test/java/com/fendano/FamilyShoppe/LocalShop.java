package com.fendano.FamilyShoppe;

import com.fendano.FamilyShoppe.comman.utils.AllURL;

import org.junit.rules.ExternalResource;

import shop.ShopServer;

/* Starts the shop stand-in on a free port and points the app's URLs at it (NEW_CRM1_URL as the splash derives it). */
public class LocalShop extends ExternalResource {

    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start(0);
        AllURL.BASE_URL = "http://127.0.0.1:" + server.port() + "/api/";
        AllURL.NEW_CRM1_URL = "http://127.0.0.1:" + server.port() + "/api_2_7_0/";
    }

    @Override
    protected void after() {
        server.stop();
    }
}
