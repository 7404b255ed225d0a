/*
 * Copies an input stream or an encoded string fully into an in-memory byte buffer once, during
 * construction. The content can then be read again through new streams, measured or digested any
 * number of times. Both copy paths close what they opened and rethrow I/O failures as unchecked
 * exceptions.
 */
package com.dralanor.scratch.core.io;

import com.dralanor.scratch.core.crypto.SCRATCHDigestTypes;
import com.dralanor.scratch.core.crypto.SCRATCHDigestUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class SCRATCHByteArrayStreamWrapper implements SCRATCHStreamWrapper
{
	public static final int INVALID_STREAM_SIZE = -1;
	
	private ByteArrayOutputStream stream;
	public int size = -1;
	
	public SCRATCHByteArrayStreamWrapper(InputStream inputStream)
	{
		cloneStream(inputStream);
	}
	
	public SCRATCHByteArrayStreamWrapper(String content, Charset encoding)
	{
		cloneStream(content, encoding);
	}
	
	protected void cloneStream(InputStream inputStream)
	{
		// Copies in 1024-byte chunks. A 2500-byte source takes reads of 1024, 1024 and 452 bytes
		// before read returns -1 and the loop ends.
		final byte[] buffer = new byte[1024];
		final Set<Closeable> streamSet = new HashSet<Closeable>();
		streamSet.add(inputStream);
		
		try
		{
			stream = new ByteArrayOutputStream();

			int length;
			while ((length = inputStream.read(buffer, 0, buffer.length)) > 0)
			{
				stream.write(buffer, 0, length);
			}
			stream.flush();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			// The source stream is closed here even when the copy fails, so the caller hands over
			// ownership of it.
			SCRATCHIOUtils.closeQuietly(streamSet);
		}
	}
	
	protected void cloneStream(String content, Charset encoding)
	{
		final Set<Closeable> streamSet = new HashSet<Closeable>();
		
		try
		{
			// The character count is only an initial capacity. Multi-byte encodings make the
			// buffer grow as needed.
			stream = new ByteArrayOutputStream(content.length());
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.stream, encoding);
			streamSet.add(outputStreamWriter); // must close so that stream is flushed
			outputStreamWriter.write(content);
			stream.flush();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			// Closing the writer is what pushes its buffered encoded bytes into stream. The flush
			// above only reaches the byte stream.
			SCRATCHIOUtils.closeQuietly(streamSet);
		}
	}
	
    public InputStream createInputStream()
    {
    	// Each call builds a new stream over a fresh copy of the bytes, so readers never share a
    	// read position.
    	return new ByteArrayInputStream(this.getBytes(), 0, this.contentLength());
    }
        
    public byte[] getBytes()
    {
    	return stream.toByteArray();
    }
    
	public int contentLength()
	{
		return stream.size();
	}
	
	public String getDigest(SCRATCHDigestTypes type)
	{
		return SCRATCHDigestUtils.getDigest(type, this.getBytes());
	}
	
	public boolean hasContent()
	{
	    return contentLength() > 0;
	}
}
