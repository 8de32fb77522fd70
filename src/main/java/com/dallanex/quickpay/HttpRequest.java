/*
 * Collects a request's text parameters and turns them into an HTTP entity with an encrypted
 * payload. toHttpEntity joins the parameters into a k=v&k=v string and encrypts it with a key from
 * EncryptUtil.generateKey. It then encrypts that key with a public key. The function code,
 * terminal id, encrypted key and encrypted data are sent as form fields. When file parameters
 * exist, the same four fields go into a FileParamsMultipart, followed by one part per file. The
 * constructors only fill the maps; generateKey and encryption run again on every toHttpEntity
 * call.
 */
package com.dallanex.quickpay;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import com.dallanex.quickpay.util.CryptoUtil;
import com.dallanex.quickpay.util.EncryptUtil;
import com.dallanex.quickpay.util.TerminalUtil;

public final class HttpRequest{
    /**
     * 功能码
     */
    public String funCode;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why putParam drops any pair holding
     * a null. Iteration order is not insertion order, so the joined parameter string has no fixed
     * order.
     */
    protected ConcurrentHashMap textParams;//普通参数
    /**
     * Maps a part name to a FileParam. Any entry here switches toHttpEntity to the multipart path.
     */
    protected ConcurrentHashMap fileParams;//文件参数
    private Context context;//当前的应用程序上下文
    /**
     * This default applies only to the constructor that takes no timeout argument.
     */
    public int timeout = 256;//请求的超时时间
    private static String charset = "UTF-8";//默认字符集编码

    public HttpRequest(String pfunCode, int pTimeout,Object jsonObj, Context c) {
        funCode = pfunCode;
        this.timeout=pTimeout;
        context = c;
        initMaps();
        // Expects text shaped like a=1&b=2. Each piece must split on = into exactly two parts, so
        // a=1&b&c=x=y keeps only a=1. An empty string adds nothing.
        String data = jsonObj.toString();
        if (data==null || "".equals(data)){
            return;
        }
        String[] kvs=data.split("&");
        for (int i = 0; i < kvs.length; i++) {
            String[] v = kvs[i].split("=");
            if (v!=null && v.length==2){
                putParam(v[0],v[1]);
            }
        }
    }

    /**
     * 参数：
     * name:"aaaa",value:"aaa"
     * name:"bbbb",value:"bbb"
     * 的拼装格式
     * String[][] pairs={{"aaaa","aaa"},{"bbbb","bbb"}};
     */
    public HttpRequest(String pfunCode, int pTimeout, String[][] pairs, Context c) {
        funCode = pfunCode;
        this.timeout=pTimeout;
        context = c;
        initMaps();
        // Each inner array needs at least two elements. Pairs with a null name or value are
        // skipped by putParam.
        for (String[] data : pairs) {
            putParam(data[0],data[1]);
        }
    }

    public HttpRequest(String pfunCode, Object jsonObj, Context c) {
        funCode = pfunCode;
        context = c;
        initMaps();
        String data = jsonObj.toString();
        if (data==null|| "".equals(data)){
            return;
        }
        String[] kvs=data.split("&");
        for (int i = 0; i < kvs.length; i++) {
            String[] v = kvs[i].split("=");
            if (v!=null && v.length==2){
                putParam(v[0],v[1]);
            }
        }
    }

    private void putParam(String name, String value) {
        if(name!=null && value!=null){
            textParams.put(name, value);
        }
    }

    private void initMaps(){
        textParams = new ConcurrentHashMap();
        fileParams = new ConcurrentHashMap();
    }


    /**
     * 构建参数对列表
     */
    private List buildParams(){
        // Fields are added in the order funCode, rpid, secretKey, secretData. The generated key is
        // used twice: once encrypted for secretKey and once to encrypt the data, so both uses must
        // come from the same call. Returns null if data encryption throws.
        List params = new LinkedList();//参数对列表
        //设置功能码
        params.add(new BasicNameValuePair("funCode",
                                          funCode));
        //终端标识
        String termId = TerminalUtil.getTerminalId(context);
        params.add(new BasicNameValuePair("rpid",
                                          termId));

        String requestData = encodeTextParams();//请求参数
        //请求加密密钥
        String secretKey = EncryptUtil.generateKey();
        //使用RSA把密钥加密
        String encryKey = CryptoUtil.encryptByPublicKey(secretKey, System.getProperty("dallanex.gateway.key", "30819F300D06092AA1418E1293B1EBCD499D9D6DDC9C4D0C9F92CFB25572AEC35CD1684655F0B285B41DE07EF7E551CAAEA550ECBA57FB07427A17240773085B143A50E4EAAF75067E6163732948CEB7E84144746BDE9520E7A6A6633D692BD078EA1B8D2E74A29B3497CA4A2E46C644341A960162F6BCFFE8A144823C163FC7B1AFC0C10A0BF8CCEB25233108DD57159058CB076A4A7FCF971FB1067675C57A872E"));
        // The public key comes from the system property dallanex.gateway.key when it is set, and
        // otherwise from the built-in default string.
        params.add(new BasicNameValuePair("secretKey",
                                          encryKey));
        // The parameter text becomes GBK bytes before encryption, while the key bytes use the
        // platform default charset from getBytes().
        try {
            //使用加密密钥加密请求数据
            requestData = EncryptUtil.encode(EncryptUtil.encrypt(requestData.getBytes("GBK"), secretKey.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        params.add(new BasicNameValuePair("secretData",
                                          requestData));
        return params;
    }

    /**
     * 将Map中的字符串键值对拼接成字符串
     */
    private String encodeTextParams(){
        // Appends key=value& for each entry, then drops the trailing &. For example, {a=1, b=2}
        // gives a=1&b=2, though the order may differ. With no entries it returns the empty string.
        StringBuilder sb = new StringBuilder();
        Iterator iter = textParams.entrySet().iterator();
        Map.Entry header = null;
        while(iter.hasNext()){
            header= (Map.Entry)iter.next();
            sb.append((String)header.getKey()).append("=").append((String)header.getValue()).append("&");
        }
        return sb.length()>1?sb.substring(0, sb.length() - 1):"";
    }

    /**
     * 创建一个HttpEntity(这里可以由UrlEncodedFormEntity || FileParamsMultipart构成)
     */
    public final HttpEntity toHttpEntity(){
        Set es = null;
        Iterator iter = null;
        Map.Entry entry = null;
        HttpEntity file = null;
        if(!fileParams.isEmpty()){//含上传的文件
            file = new FileParamsMultipart();
            ((FileParamsMultipart)file).addPart("funCode",
                                          funCode);
            //终端标识
            String termId = TerminalUtil.getTerminalId(context);
            ((FileParamsMultipart)file).addPart("rpid",
                                          termId);

            String requestData = encodeTextParams();//请求参数
            //请求加密密钥
            String secretKey = EncryptUtil.generateKey();
            //使用RSA把密钥加密
          String encryKey = com.dallanex.quickpay.util.CryptoUtil.encryptByPublicKey(secretKey, System.getProperty("dallanex.gateway.key", "30819F300D06092AA1418E1293B1EBCD499D9D6DDC9C4D0C9F92CFB25572AEC35CD1684655F0B285B41DE07EF7E551CAAEA550ECBA57FB07427A17240773085B143A50E4EAAF75067E6163732948CEB7E84144746BDE9520E7A6A6633D692BD078EA1B8D2E74A29B3497CA4A2E46C644341A960162F6BCFFE8A144823C163FC7B1AFC0C10A0BF8CCEB25233108DD57159058CB076A4A7FCF971FB1067675C57A872E"));
            ((FileParamsMultipart)file).addPart("secretKey",
                                          encryKey);
            try {
                //使用加密密钥加密请求数据
                requestData = com.dallanex.quickpay.util.EncryptUtil.encode(com.dallanex.quickpay.util.EncryptUtil.encrypt(requestData.getBytes("GBK"), secretKey.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
                // On an encryption failure the multipart path returns null, so callers must handle
                // a null entity.
                return null;
            }
            ((FileParamsMultipart)file).addPart("secretData",
                                          requestData);


            // Index of the last entry. Only the part at this position is passed lastInStream true;
            // with three files, count is 2 and only the third is marked.
            int count = fileParams.entrySet().size() - 1;//最后一个文件的序号
            int i=0;
            es = fileParams.entrySet();
            iter  =es.iterator();

            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                FileParam fileparam = (FileParam) entry.getValue();
                boolean lastInStream = i==count;
                // Entries without a stream add no part, but they still advance i.
                if(fileparam.stream != null){
                    //检查是否带contentType
                    if(fileparam.contentType != null){
                        ((FileParamsMultipart)file).addPart(key, fileparam.getFileName(), fileparam.stream, fileparam.contentType, lastInStream);
                    }else{
                        ((FileParamsMultipart)file).addPart(key, fileparam.getFileName(), fileparam.stream, lastInStream);
                    }
                }
                i++;
            }
        }else {//仅普通的key-value参数
            try {
                // UTF-8 is always supported by the JVM, so this catch is not expected to run.
                file = new UrlEncodedFormEntity(buildParams(), charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    public final int getTimeout(){
        return this.timeout;
    }



    @Override
    public final String toString() {
        // Shows the plain parameters, not the encrypted form. Text entries appear as key=value
        // joined by &, followed by each file as key=FILE, for example a=1&photo=FILE.
        StringBuilder sb = new StringBuilder();
        Iterator iter = textParams.entrySet().iterator();
        Map.Entry entry = null;
        while (iter.hasNext()) {
            entry = (Map.Entry)iter.next();
            if(sb.length()>0){
                sb.append("&");
            }
            sb.append((String)entry.getKey());
            sb.append("=");
            sb.append((String)entry.getValue());
        }
        iter = fileParams.entrySet().iterator();
        entry = null;
        while (iter.hasNext()) {
            entry = (Map.Entry)iter.next();
            if(sb.length()>0){
                sb.append("&");
            }
            sb.append((String)entry.getKey());
            sb.append("=");
            sb.append("FILE");
        }
        return sb.toString();
    }

}
