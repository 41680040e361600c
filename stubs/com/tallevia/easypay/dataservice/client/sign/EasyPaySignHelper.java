package com.tallevia.easypay.dataservice.client.sign;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

// Stand-in for the EasyPay SDK's MD5 signer: MD5 of the content followed by the key file's text.
public class EasyPaySignHelper {

    public SignInfo doSign(SignInfo info) throws Exception {
        info.setSigcontent(md5(info.getOrgcontent(), info.getPrikey_path()));
        return info;
    }

    public boolean doVerify(SignInfo info) throws Exception {
        return md5(info.getOrgcontent(), info.getPubkey_path()).equals(info.getSigcontent());
    }

    private String md5(String content, String keyPath) throws Exception {
        String key = new String(Files.readAllBytes(Paths.get(keyPath)), StandardCharsets.UTF_8).trim();
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((content + key).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
