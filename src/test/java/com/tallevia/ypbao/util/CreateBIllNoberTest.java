/*
 * Serves bill numbers on port 8091, away from the example's 8089. It requests two for ORG7, checks
 * both start with the orgId and differ, and expects null when the md5 file name differs.
 */
package com.tallevia.ypbao.util;

import static org.junit.Assert.*;

import com.tallevia.szcares.web.dataservice.DataServiceServer;
import javax.xml.ws.Endpoint;
import org.junit.Test;

public class CreateBIllNoberTest {

    @Test
    public void createsSignedBillNosAndRejectsAWrongSignature() {
        String url = "http://127.0.0.1:8091/DataService";
        Endpoint endpoint = Endpoint.publish(url, new DataServiceServer("src/test/resources/easypay_md5.txt"));
        try {
            String first = CreateBIllNoberExample.createNewBillNo(url, "easypay_md5.txt", "ORG7");
            String second = CreateBIllNoberExample.createNewBillNo(url, "easypay_md5.txt", "ORG7");
            // Passing the value as the message shows the actual bill number on failure.
            assertTrue(first, first.startsWith("ORG7"));
            assertTrue(second, second.startsWith("ORG7"));
            // A fresh server counts from 1, so its billNo values are ORG71 then ORG72.
            assertNotEquals(first, second);
            assertNull(CreateBIllNoberExample.createNewBillNo(url, "other_md5.txt", "ORG7"));
        } finally {
            // Runs even after a failed assertion, so the port is released.
            endpoint.stop();
        }
    }
}
