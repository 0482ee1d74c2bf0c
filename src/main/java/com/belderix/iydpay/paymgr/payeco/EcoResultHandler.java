/*
 * Turns the Eco plugin's pay-end broadcast into one status broadcast on the payment-manager
 * action. handleEcoResult reads the XML reply from the intent extras, and parseEcoResult parses it
 * with a DOM builder set to reject DOCTYPE declarations. getXmlText then pulls the respCode and
 * respDesc values. Code W101 maps to status 4 and 0000 to status 2; any other code, or a reply
 * that cannot be parsed, gives status 3.
 */
package com.belderix.iydpay.paymgr.payeco;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.app.IydBaseActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class EcoResultHandler {
    public void handleEcoResult(IydBaseActivity activity,Intent intentInfo,String transferData){
        EcoUtil.printLog("EcoResultHandler handleEcoResult 111111");
        // Intents with any other action are ignored and nothing is broadcast.
        if ("com.payeco.plugin.payend.broadcast".equals(intentInfo.getAction())) {
            EcoUtil.printLog("EcoResultHandler handleEcoResult 2222222");
            Bundle bundle = intentInfo.getExtras();
            String result = bundle.getString("upPay.Rsp");// 返回报文
            EcoUtil.printLog("EcoResultHandler handleEcoResult result=" + result);
            EcoResultData resultData=parseEcoResult(result);
            String errorMsg="";
            // Status starts at 3 and only the W101 and 0000 codes change it; for example, respCode
            // 0000 with respDesc OK gives status 2 and error text OK.
            int status = 3;
            if (resultData == null) {
                errorMsg="支付失败";
                EcoUtil.printLog("EcoResultHandler handleEcoResult EcoResultData null ");
            } else {
                if ("W101".equals(resultData.code)) {
                    status = 4;
                    errorMsg=resultData.desc;
                    EcoUtil.printLog("EcoResultHandler handleEcoResult EcoResultData PAY_PAY_CANCEL ");
                } else if ("0000".equals(resultData.code)) {
                    status = 2;
                    errorMsg=resultData.desc;
                    EcoUtil.printLog("EcoResultHandler handleEcoResult EcoResultData PAY_PAY_SUCCESS ");
                } else {
                    errorMsg=resultData.desc;
                    EcoUtil.printLog("EcoResultHandler handleEcoResult EcoResultData PAY_PAY_FAIL ");
                }
            }
            // The reply carries the order id passed in as transferData, and errorMsg may be null
            // when the reply has no respDesc.
            Intent backIntent = new Intent();
            backIntent.putExtra("status", status);
            backIntent.putExtra("transfer_data", transferData);
            backIntent.putExtra("error", errorMsg);
            backIntent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(backIntent);
        }
    }
    // 解析易联返回结果
    private EcoResultData parseEcoResult(String desc) {
        // Returns null when encoding, builder creation or parsing fails. Once parsing succeeds, a
        // non-null object is returned even if both tags are missing, so code and desc may be null.
        EcoResultData ecoResultData = null;
        ByteArrayInputStream byteInputStream = null;
        try {
            byteInputStream = new ByteArrayInputStream(desc.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return ecoResultData;
        }
        DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory
                .newInstance();
        // 禁止 DOCTYPE，防止外部实体注入
        try {
            // If the parser does not support this feature, the exception is only logged and
            // parsing continues with the factory's default settings.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder builder = null;
        try {
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // The builder is null only when newDocumentBuilder threw, and in that case the method
        // returns null.
        if (builder != null) {
            try {
                Document doc = builder.parse(byteInputStream);
                ecoResultData = new EcoResultData();
                ecoResultData.code = getXmlText(doc, "respCode");
                ecoResultData.desc = getXmlText(doc, "respDesc");
                return  ecoResultData;
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ecoResultData;
    }
    // 获得node 节点中的node值
    private String getXmlText(Document doc, String tagName) {
        // Only the first matching element anywhere in the document is read, and only its first
        // child; for <respCode>0000</respCode> that child is the text node 0000, while an empty
        // element gives null.
        NodeList nl = doc.getElementsByTagName(tagName);
        String nodeValue = null;
        if (nl.getLength() > 0) {
            Node firstChild = nl.item(0).getFirstChild();
            if (firstChild != null) {
                nodeValue = firstChild.getNodeValue();
            }
        }
        return nodeValue;
    }
    /**
     * Holder for the parsed respCode and respDesc; either field is null when its tag is missing or
     * empty.
     */
    class EcoResultData {
        public String code;
        public String desc;
    }
}
