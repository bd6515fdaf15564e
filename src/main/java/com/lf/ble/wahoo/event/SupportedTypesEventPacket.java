/*
 * Event packet that reads a sequence byte and a flag byte, then reads cSafeId as a 2-byte value
 * when flag bit 1 is set. Bits 0 through 6 mark which fields are included. Only the vendor
 * identifier bit moves the read position, by 2 bytes.
 */
package com.lf.ble.wahoo.event;

import com.lf.api.utils.ByteArrayHelper;

public class SupportedTypesEventPacket extends BaseEventPacket{
	private byte sequenceNumber;
	private byte flag;
	
	private short venderIdentifier;
	private short vendorSpecific0;
	private short vendorSpecific1;
	private short vendorSpecific2;
	private short vendorSpecific3;
	private short vendorSpecific4;
	private short vendorSpecific5;

	private boolean vendorIdentifierIncluded;
	private boolean vendorSpecific0Included;
	private boolean vendorSpecific1Included;
	private boolean vendorSpecific2Included;
	private boolean vendorSpecific3Included;
	private boolean vendorSpecific4Included;
	private boolean vendorSpecific5Included;


	
	
	
	public short getcSafeId() {
		return cSafeId;
	}


	public boolean hasValidCSafeId() {
		// Needs flag bit 1 set and at least minSize event bytes. minSize starts at 3, and
		// readEventSpecific adds 2 when the vendor identifier bit is set.
		return this.eventSpecific.length>=this.minSize && vendorSpecific0Included;
	}
	private short cSafeId;
	
	private short minSize=3;

	public SupportedTypesEventPacket() {
		super();
	}

	@Override
	public void readEventSpecific() {
		// Fewer than two event bytes throw ArrayIndexOutOfBoundsException here.
		this.sequenceNumber=this.eventSpecific[0];
		this.flag=this.eventSpecific[1];
		int dataIndex=2;
		this.vendorIdentifierIncluded=ByteArrayHelper.isBitSet(this.flag, 0);
		// safe id
		this.vendorSpecific0Included=ByteArrayHelper.isBitSet(this.flag, 1);
		this.vendorSpecific1Included=ByteArrayHelper.isBitSet(this.flag, 2);
		this.vendorSpecific2Included=ByteArrayHelper.isBitSet(this.flag, 3);
		this.vendorSpecific3Included=ByteArrayHelper.isBitSet(this.flag, 4);
		this.vendorSpecific4Included=ByteArrayHelper.isBitSet(this.flag, 5);
		this.vendorSpecific5Included=ByteArrayHelper.isBitSet(this.flag, 6);
		if(this.vendorIdentifierIncluded) {
			
			this.minSize+=2;
			// Example: a flag with bits 0 and 1 set puts cSafeId at index 4, after the sequence
			// byte, the flag byte and the 2-byte vendor identifier.
			dataIndex+=2;
		}
		
		if(this.vendorSpecific0Included) {
			// Reads two bytes from dataIndex, so eventSpecific must reach dataIndex + 2 or the
			// read runs past its end.
			cSafeId=ByteArrayHelper.extractValueFromBytes(eventSpecific, dataIndex, 2).getShort();
		}
		
		
	}

}
