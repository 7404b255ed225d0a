/*
 * Parses an S3 XML error body into an SCRATCHS3Error by reading the Code, Message, RequestId and
 * HostId children of the document's first child. prepareDocument builds a parser with DTDs and
 * entity expansion turned off and parses the content as UTF-8 bytes. mapXmlError then fills the
 * error from the resulting document.
 */
package com.dralanor.scratch.core.s3.mapper;

import com.dralanor.scratch.core.s3.operation.SCRATCHS3Error;
import com.dralanor.scratch.core.xml.SCRATCHXmlUtils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SCRATCHS3ErrorMapper
{
    private final SCRATCHXmlUtils xmlUtils;

    public SCRATCHS3ErrorMapper()
    {
        xmlUtils = new SCRATCHXmlUtils();
    }

    public SCRATCHS3Error mapXmlError(String content)
    {
        Document document = prepareDocument(content);
        SCRATCHS3Error error = new SCRATCHS3Error();

        // If the content is null or cannot be parsed, document is null. The caller still gets an
        // error object, but every field is left unset.
        if (document != null)
        {
            Node root = document.getFirstChild();
            error.setCode(xmlUtils.getNodeValue(root, "Code"));
            error.setMessage(xmlUtils.getNodeValue(root, "Message"));
            error.setRequestId(xmlUtils.getNodeValue(root, "RequestId"));
            // HostId is stored in the resource field.
            error.setResource(xmlUtils.getNodeValue(root, "HostId"));
        }

        return error;
    }

    private Document prepareDocument(String content)
    {
        Document document = null;
        try
        {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // Reject DTDs and entity expansion; some parsers don't know the feature, so failure there is ignored
            try
            {
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException ignored)
            {
            }
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            document = documentBuilder.parse(new ByteArrayInputStream(content.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            // Any failure here, including a null content string or malformed XML, is only printed,
            // and the method then returns null.
            e.printStackTrace();
        }
        return document;
    }

}
