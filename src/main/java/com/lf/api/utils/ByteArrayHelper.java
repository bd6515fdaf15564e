package com.lf.api.utils;

import android.util.Base64;

import com.lf.api.controller.usb.LogWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

import com.orhanobut.logger.Logger;

public class ByteArrayHelper
{

	////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////
	public static final short UINT8_SIZE  = 1;
	public static final short UINT16_SIZE = 2;
	public static final short UINT24_SIZE = 3;
	public static final short UINT32_SIZE = 4;
	
	/**
	 * This method puts a bit (high or low) in a byte at an exact position( 0...7)
	 * @param inComingByte byte
	 * @param value boolean
	 * @param pos int
	 * @return inComingByte byte
	 */
	public static byte bitValue(byte inComingByte, boolean value, int pos)
	{
		if(value)
		{
			inComingByte |= 1 << pos;
		}
		else 
		{
			inComingByte &= ~(1 << pos); 
		}

		return inComingByte; 
	}

	/**
	 * This method returns the whole byte array as a readable string
	 * @param byteArray byte[]
	 * @return byteString
	 */
	public static String arrayToReadableString(byte[] byteArray)
	{
		String byteString = "";

		if(byteArray == null)
		{
			byteString = "byte null";
		}
		else
		{
			for(byte nextByte : byteArray)
			{
				String s = Integer.toHexString(nextByte & 0xFF).toUpperCase();
				if(nextByte >=0 && nextByte < 0x10)
				{
					s="0"+s;
				}
				byteString+=s + " "; 
			}
		}

		return byteString;
	}

	public static String arrayToReadableString(int dataSize, byte[] byteArray)
	{
		String byteString = "";
		for(int nextByte = 0; nextByte < dataSize; nextByte++)
		{
			String s = Integer.toHexString(byteArray[nextByte] & 0xFF).toUpperCase();
			if(byteArray[nextByte] >= 0 && byteArray[nextByte] < 0x10)
			{
				s="0"+s;
			}
			byteString+=s + " "; 
		}

		return byteString;
	}

	/**
	 * This method decodes the base64 string read 
	 * @param encoded String the encoded string
	 * @return String the decoded string
	 */
	public static String decodeBase64String(String encoded)
	{
		String decoded = "";
		try 
		{
			decoded = new String(Base64.decode(encoded.getBytes("UTF-8"),Base64.DEFAULT));
		} 
		catch (UnsupportedEncodingException e) 
		{
			decoded = new String(Base64.decode(encoded.getBytes(),Base64.DEFAULT));
		}
		return decoded;
	}

	/**
	 * This method encodes a string in base64
	 * @param plainString String the plain string
	 * @return String the encoded string
	 */
	public static String encodeBase64String(String plainString)
	{
		String encoded = "";
		try 
		{
			encoded = Base64.encodeToString(plainString.getBytes("UTF-8"),Base64.NO_WRAP);
		} 
		catch (UnsupportedEncodingException e) 
		{
			encoded = Base64.encodeToString(plainString.getBytes(),Base64.NO_WRAP);
		}

		return encoded;
	}
	
	/**
	 * This method extracts a specific value from a Byte array
	 * @param originalOrder byte[]
	 * @param fromIndex int
	 * @param byteSize int
	 * @return reorderedBuffer ByteBuffer
	 */
	public static ByteBuffer extractValueFromBytes(byte[] originalOrder, int fromIndex, int byteSize)
	{
		ByteBuffer reorderedBuffer = ByteBuffer.allocate(byteSize).order(ByteOrder.LITTLE_ENDIAN);
		for(int i = fromIndex; i < (fromIndex + byteSize); i++)
		{
			reorderedBuffer.put(originalOrder[i]);
		}
		reorderedBuffer.flip();

		return reorderedBuffer;
	}


	/**
	 * A checksum generator.
	 * @return byte the sum of all bytes
	 */
	public static byte getChecksum(byte[] data)
	{

		byte sum = 0;
		for (byte currentByte : data) {
			sum += currentByte;
		}
		return sum;
	}

	public static byte[] intArrayToByteArray(int[] intarray)
	{
		byte[] outarray = new byte[intarray.length];

		for(int i = 0; i < intarray.length; i++)
		{
			if(intarray[i] > 255)
			{
				Logger.e("Value outside of support byte range.");
				return null;
			}
			else if(intarray[i] > 127)
			{
				outarray[i] = (byte)(intarray[i] - 256);
			}
			else
			{
				outarray[i] = (byte)intarray[i];
			}
		}

		byte[] tmp = new byte[Math.max(outarray.length - 1, 0)];
		for(int i = 0; i < tmp.length; i++)
		{
			tmp[i] = outarray[i];
		}

		String stringTest = new String(tmp, Charset.forName("UTF-8"));
		stringTest.replace('\0', ' ');

		return outarray;
	}

	/**
	 * This method returns whether a bit is set high or not
	 * @param inPutvalue int
	 * @param pos int
	 * @return isOn boolean
	 */
	public static boolean isBitSet(int inPutvalue, int pos)
	{
		boolean isOn = true;
		//That means that bit at 0...7 is ON!
		if((inPutvalue & (1 << pos)) != 0)
		{
			isOn = true;
		}
		else
		{
			isOn = false;
		}

		return isOn; 
	}


	/**
	 * This method opens a File for Output Stream
	 * @param outFile
	 * @return outputStream FileOutputStream
	 * @throws FileNotFoundException
	 */
	public static FileOutputStream openOutputFile(File outFile) throws FileNotFoundException 
	{
		FileOutputStream        outputStream;
		File folder= outFile.getParentFile();
		if(!folder.exists())
		{
			folder.mkdirs();
		}

		outputStream = new FileOutputStream(outFile);

		return outputStream; 
	}
	
	
	/**
	 * This method encodes a String as null-terminated UTF-8 and stores the bytes
	 * in an int array starting at the given position
	 * @param inputString String
	 * @param pos int
	 * @return valuesArray int[]
	 */

	public static int[] putString(String inputString, int pos) 
	{
		int[] valuesArray;
		char[] inputChars = inputString.toCharArray();
		CharBuffer charBuffer = CharBuffer.allocate((inputString.length() + 1));
		charBuffer.put(inputChars);
		charBuffer.put('\0');

		Charset charset = Charset.forName("UTF-8");
		if (charset.canEncode())
		{
			LogWriter.getInstance(null).addToLog("Can encode");
		}
		else
		{
			LogWriter.getInstance(null).addToLog("Can NOT encode");
		}

		charBuffer.rewind();
		ByteBuffer byteBuffer = charset.encode(charBuffer);
		byteBuffer.rewind();
		
		int round = (byteBuffer.remaining() + pos);
		valuesArray = new int[round];
		for(int i = pos; i < round; i++) 
		{
			valuesArray[i] = byteBuffer.get();
		}
		return valuesArray;

	}

	/**
	 * This method puts a bit (high or low) in an int(containing the bit) at an exact position( 0...7)
	 * @param inputvalue int
	 * @param value boolean
	 * @param pos int
	 * @return inputvalue int
	 */
	public static int setBit(int inputvalue, boolean value, int pos)
	{
		//Set the bit
		if(value)
		{
			inputvalue |= 1 << pos;
		}
		else 
		{
			inputvalue &= ~(1 << pos); 
		}
		
		return inputvalue; 

	}

	/**
	 * This method splits the data so it fits into the MTU package.
	 * Each package starts with a 5 byte header: package index, package count and checksum.
	 * @param dataToSplit byte[] the data to split
	 * @param MTUSize int the size of the MTU
	 * @return byteData byte[][]
	 */
	public static byte[][] splitDataByMTU(byte[] dataToSplit, int MTUSize)
	{
		//Size of the header put in front of each package.
		int difference = 5;

		//Find out how many packages we are going to need by dividing the data size by available data size.
		int totalData = MTUSize - difference;
		int numOfPackages = (int) Math.ceil((double)dataToSplit.length/(double)totalData);

		//Declare the variable that will store our data
		byte[][] byteData = new byte[numOfPackages][];

		int length = dataToSplit.length;
		int index = 0;

		int currentPackage;
		for (currentPackage = 0; currentPackage < numOfPackages; currentPackage++)
		{
			if (((double)length / ((double)(currentPackage + 1) * (double)totalData)) >= 1)
			{
				//There is more data so we will fill the buffer.
				byteData[currentPackage] = new byte[totalData];
			}
			else
			{
				//The buffer needs to only have the length of the remaining data.
				byteData[currentPackage] = new byte[length % totalData];
			}

			boolean outOfIndex = false;

			//Only try to store data if the index is still valid
			try
			{
				for (int i = 0; i < byteData[currentPackage].length; i++, index++)
				{
					byteData[currentPackage][i] = dataToSplit[index];  
				}
			}
			catch(IndexOutOfBoundsException iobe)
			{
				outOfIndex = true;
			}

			byte[] packageData = byteData[currentPackage];
			byte[] tempBuffer = new byte[packageData.length + difference];

			byte[] tempByte11 = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short)currentPackage).array();
			byte[] tempByte12 = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short)numOfPackages).array();

			tempBuffer[0] = tempByte11[0];
			tempBuffer[1] = tempByte11[1];
			tempBuffer[2] = tempByte12[0];
			tempBuffer[3] = tempByte12[1];
			tempBuffer[4] = getChecksum(packageData);

			System.arraycopy(packageData, 0, tempBuffer, difference, packageData.length);
			byteData[currentPackage] = tempBuffer;

			if(outOfIndex)
			{
				break;
			}
		}

		return byteData;
	}

}
