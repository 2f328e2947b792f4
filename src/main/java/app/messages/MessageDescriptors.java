package app.messages;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MessageDescriptors {

	public static Descriptors.FileDescriptor fileDescriptor;
	public static final Descriptors.Descriptor bytesMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable bytesMessageAccessors;
	public static final Descriptors.Descriptor enumMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable enumMessageAccessors;
	public static final Descriptors.Descriptor wrappedBytesDescriptor;
	public static GeneratedMessage.FieldAccessorTable wrappedBytesAccessors;

	static {
		// The descriptor data and the field names are stored encrypted.
		int seed = StringDecryptor.valueOf();
		String descriptorData[] = {
		StringDecryptor.valueOf(seed * 3 % seed == 0
				? "KM\u0007<\u0010\u0007\u0001\f(>*b=< $>HB\u0010-\u0011\"1\u001a56120q03-7+ggMZ\r2\u001b.\f;;8\u000435\u001d;&\",\u0006.IWW]<me\u001a\u0002$\u0007.\u000b*N\0\u0011Hu^mQdf{AtpD}jirssQjtqww[q\u0014.\u0002\u0005|n~dhfucFjdp\u000e\u00168\u001b2\u0015.\u000e0[8\u0011 \u0015!7/!!,8\u001f5=+\u00105s{YM\u0011.\u0007:\u0018//4\b?9\t/4,/ \t2<9??\u00139\\CZU 6'%NVx[rW\u001esTBcno-`ludzl~bt#m`}|}}:edxlvxnz_\u0013[x@wwlPgaLh~j"
				: StringDecryptor.valueOf("bmgxfnatonsfl", 115), 65) };

		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				fileDescriptor = root;
				return null;
			}
		}; com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] { CommonTypes.fileDescriptor }, assigner);

		bytesMessageDescriptor = fileDescriptor.getMessageTypes().get(0);
		int seed1;
		bytesMessageAccessors = new GeneratedMessage.FieldAccessorTable(bytesMessageDescriptor,
				new String[] { StringDecryptor.valueOf((seed1 = StringDecryptor.valueOf()) * 3 % seed1 == 0
						? "^s{" : LookupStringDecryptor.equals(47, ">)#<\"\"-8%+7(+)"), 2365) });
		enumMessageDescriptor = fileDescriptor.getMessageTypes().get(1);
		int seed2;
		enumMessageAccessors = new GeneratedMessage.FieldAccessorTable(enumMessageDescriptor,
				new String[] { StringDecryptor.valueOf((seed2 = StringDecryptor.valueOf()) * 4 % seed2 != 0
						? LookupStringDecryptor.equals(81, "`kazd`ovhkuhi") : "\f>.486esVzt`", -6) });
		wrappedBytesDescriptor = fileDescriptor.getMessageTypes().get(2);
		int seed3;
		wrappedBytesAccessors = new GeneratedMessage.FieldAccessorTable(wrappedBytesDescriptor,
				new String[] { StringDecryptor.valueOf((seed3 = StringDecryptor.valueOf()) * 4 % seed3 != 0
						? LookupStringDecryptor.equals(98, "$'\"!|\"zx+q|.}vj2cdbo54m:`nnkie0g;6>g7c>") : "Tb{y", 6) });
		// touches the dependency's descriptor
		Descriptors.FileDescriptor commonDescriptor = CommonTypes.fileDescriptor;
	}

	public static final class BytesMessage extends GeneratedMessage implements MessageOrBuilder {
		// Use BytesMessage.newBuilder() to construct.
		public BytesMessage(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		public BytesMessage() {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static final BytesMessage defaultInstance = new BytesMessage();

		static {
			defaultInstance.value = ByteString.EMPTY;
		}

		@Override
		public Message getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public BytesMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10:
						this.bitField0 |= 0x00000001;
						this.value = input.readBytes();
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return bytesMessageAccessors.ensureFieldAccessorsInitialized(BytesMessage.class,
					BytesMessage.Builder.class);
		}

		public static Parser<BytesMessage> parser = new AbstractParser<BytesMessage>() {
			@Override
			public BytesMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new BytesMessage(input, extensionRegistry);
			}
		};

		@Override
		public Parser<BytesMessage> getParserForType() {
			return parser;
		}

		public int bitField0;
		public ByteString value;

		public final void initFields() {
			this.value = ByteString.EMPTY;
		}

		public byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				memoizedIsInitialized = 1;
				return true;
			}
			this.memoizedIsInitialized = 0;
			return false;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				output.writeBytes(1, this.value);
			}
			this.unknownFields.writeTo(output);
		}

		public int memoizedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				size += CodedOutputStream.computeBytesSize(1, this.value);
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		@Override
		public Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static boolean usesFieldBuilders() {
			return GeneratedMessage.alwaysUseFieldBuilders;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		@Override
		public Message.Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public Message.Builder toBuilder() {
			return new Builder().mergeFromBytesMessage(this);
		}

		@Override
		public Message.Builder newBuilderForType(BuilderParent parent) {
			return new Builder(parent);
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {

			@Override
			public FieldAccessorTable internalGetFieldAccessorTable() {
				return bytesMessageAccessors.ensureFieldAccessorsInitialized(BytesMessage.class,
						BytesMessage.Builder.class);
			}

			public Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			public Builder() {
				maybeForceBuilderInitialization();
			}

			public final void maybeForceBuilderInitialization() {
				if (BytesMessage.usesFieldBuilders()) {
					;
				}
			}

			public int bitField0;
			public ByteString value = ByteString.EMPTY;

			@Override
			public Builder clear() {
				super.clear();
				this.value = ByteString.EMPTY;
				this.bitField0 = (this.bitField0 & ~0x00000001);
				return this;
			}

			@Override
			public Builder clone() {
				return newBuilder().mergeFromBytesMessage(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return MessageDescriptors.bytesMessageDescriptor;
			}

			@Override
			public Message getDefaultInstanceForType() {
				return BytesMessage.defaultInstance;
			}

			@Override
			public BytesMessage build() {
				BytesMessage result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public BytesMessage buildPartial() {
				BytesMessage result = new BytesMessage(this);
				int from_bitField0_ = this.bitField0;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) {
					to_bitField0_ |= 0x00000001;
				}
				result.value = this.value;
				result.bitField0 = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof BytesMessage) {
					return mergeFromBytesMessage((BytesMessage) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFromBytesMessage(BytesMessage other) {
				if (other == BytesMessage.defaultInstance)
					return this;
				if ((other.bitField0 & 0x00000001) == 0x00000001) {
					setValue(other.value);
				}
				this.mergeUnknownFields(other.unknownFields);
				return this;
			}

			@Override
			public final boolean isInitialized() {

				if ((this.bitField0 & 0x00000001) == 0x00000001) {
					return true;
				}
				return false;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				BytesMessage parsedMessage = null;
				try {
					parsedMessage = BytesMessage.parser.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (BytesMessage) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFromBytesMessage(parsedMessage);
					}
				}
				return this;
			}

			public Builder setValue(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0 |= 0x00000001;
				this.value = value;
				onChanged();
				return this;
			}

		};
	}

	public static final class EnumMessage extends GeneratedMessage implements MessageOrBuilder {
		public EnumMessage(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		public EnumMessage() {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static final EnumMessage defaultInstance = new EnumMessage();

		static {
			defaultInstance.code = CommonTypes.Code._0OK;
		}

		@Override
		public Message getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public EnumMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						int rawValue = input.readEnum();
						CommonTypes.Code value = CommonTypes.Code.valueOf(rawValue);
						if (value == null) {
							unknownFields.mergeVarintField(1, rawValue);
						} else {
							this.bitField0 |= 0x00000001;
							this.code = value;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return enumMessageAccessors.ensureFieldAccessorsInitialized(EnumMessage.class,
					EnumMessage.Builder.class);
		}

		public static Parser<EnumMessage> parser = new AbstractParser<EnumMessage>() {
			@Override
			public EnumMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new EnumMessage(input, extensionRegistry);
			}
		};

		@Override
		public Parser<EnumMessage> getParserForType() {
			return parser;
		}

		public int bitField0;
		public CommonTypes.Code code;

		public final void initFields() {
			this.code = CommonTypes.Code._0OK;
		}

		public byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				this.memoizedIsInitialized = 1;
				return true;
			}
			this.memoizedIsInitialized = 0;
			return false;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				output.writeEnum(1, this.code.value);
			}
			this.unknownFields.writeTo(output);
		}

		public int memoizedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				size += CodedOutputStream.computeEnumSize(1, this.code.value);
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		@Override
		public Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static boolean usesFieldBuilders() {
			return GeneratedMessage.alwaysUseFieldBuilders;
		}

		public static EnumMessage readFrom(InputStream is) throws IOException {
			return parser.parseFrom(is);
		}

		@Override
		public Message.Builder newBuilderForType() {
			return new Builder();
		}

		@Override
		public Message.Builder toBuilder() {
			return new Builder().mergeFromEnumMessage(this);
		}

		@Override
		public Message.Builder newBuilderForType(BuilderParent parent) {
			return new Builder(parent);
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {

			@Override
			public FieldAccessorTable internalGetFieldAccessorTable() {
				return enumMessageAccessors.ensureFieldAccessorsInitialized(EnumMessage.class,
						EnumMessage.Builder.class);
			}

			public Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			public Builder() {
				maybeForceBuilderInitialization();
			}

			public final void maybeForceBuilderInitialization() {
				if (EnumMessage.usesFieldBuilders()) {
					;
				}
			}

			public int bitField0;
			public CommonTypes.Code code = CommonTypes.Code._0OK;

			@Override
			public Builder clear() {
				super.clear();
				this.code = CommonTypes.Code._0OK;
				this.bitField0 = (this.bitField0 & ~0x00000001);
				return this;
			}

			@Override
			public Builder clone() {
				return new Builder().mergeFromEnumMessage(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return MessageDescriptors.enumMessageDescriptor;
			}

			@Override
			public Message getDefaultInstanceForType() {
				return EnumMessage.defaultInstance;
			}

			@Override
			public Message build() {
				EnumMessage result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public EnumMessage buildPartial() {
				EnumMessage result = new EnumMessage(this);
				int from_bitField0_ = this.bitField0;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) {
					to_bitField0_ |= 0x00000001;
				}
				result.code = this.code;
				result.bitField0 = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof EnumMessage) {
					return mergeFromEnumMessage((EnumMessage) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFromEnumMessage(EnumMessage other) {
				if (other == EnumMessage.defaultInstance)
					return this;
				if ((other.bitField0 & 0x00000001) == 0x00000001) {
					CommonTypes.Code otherCode = other.code;
					if (otherCode == null) {
						throw new NullPointerException();
					}
					this.bitField0 |= 0x00000001;
					this.code = otherCode;
					onChanged();
				}
				this.mergeUnknownFields(other.unknownFields);
				return this;
			}

			@Override
			public final boolean isInitialized() {

				if ((this.bitField0 & 0x00000001) == 0x00000001) {
					return true;
				}
				return false;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				EnumMessage parsedMessage = null;
				try {
					parsedMessage = EnumMessage.parser.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (EnumMessage) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFromEnumMessage(parsedMessage);
					}
				}
				return this;
			}

		};
	}

	public static final class WrappedBytes extends GeneratedMessage implements MessageOrBuilder {
		public WrappedBytes(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		public WrappedBytes() {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static final WrappedBytes defaultInstance = new WrappedBytes();

		static {
			defaultInstance.value = ByteString.EMPTY;
		}

		@Override
		public Message getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public WrappedBytes(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10:
						this.bitField0 |= 0x00000001;
						this.value = input.readBytes();
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return wrappedBytesAccessors.ensureFieldAccessorsInitialized(WrappedBytes.class,
					WrappedBytes.Builder.class);
		}

		public static Parser<WrappedBytes> parser = new AbstractParser<WrappedBytes>() {
			@Override
			public WrappedBytes parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new WrappedBytes(input, extensionRegistry);
			}
		};

		@Override
		public Parser<WrappedBytes> getParserForType() {
			return parser;
		}

		public int bitField0;
		public ByteString value;

		public final void initFields() {
			this.value = ByteString.EMPTY;
		}

		public byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				memoizedIsInitialized = 1;
				return true;
			}
			this.memoizedIsInitialized = 0;
			return false;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				output.writeBytes(1, this.value);
			}
			this.unknownFields.writeTo(output);
		}

		public int memoizedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((this.bitField0 & 0x00000001) == 0x00000001) {
				size += CodedOutputStream.computeBytesSize(1, this.value);
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		@Override
		public Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static boolean usesFieldBuilders() {
			return GeneratedMessage.alwaysUseFieldBuilders;
		}

		public static WrappedBytes readFrom(InputStream is) throws IOException {
			return parser.parseFrom(is);
		}

		@Override
		public Message.Builder newBuilderForType() {
			return new Builder();
		}

		@Override
		public Message.Builder toBuilder() {
			return new Builder().mergeFromWrapped(this);
		}

		@Override
		public Message.Builder newBuilderForType(BuilderParent parent) {
			return new Builder(parent);
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {

			@Override
			public FieldAccessorTable internalGetFieldAccessorTable() {
				return wrappedBytesAccessors.ensureFieldAccessorsInitialized(WrappedBytes.class,
						WrappedBytes.Builder.class);
			}

			public Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			public Builder() {
				maybeForceBuilderInitialization();
			}

			public final void maybeForceBuilderInitialization() {
				if (WrappedBytes.usesFieldBuilders()) {
					;
				}
			}

			public int bitField0;
			public ByteString value = ByteString.EMPTY;

			@Override
			public Builder clear() {
				super.clear();
				this.value = ByteString.EMPTY;
				this.bitField0 = (this.bitField0 & ~0x00000001);
				return this;
			}

			@Override
			public Builder clone() {
				return new Builder().mergeFromWrapped(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return MessageDescriptors.wrappedBytesDescriptor;
			}

			@Override
			public Message getDefaultInstanceForType() {
				return WrappedBytes.defaultInstance;
			}

			@Override
			public Message build() {
				WrappedBytes result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public WrappedBytes buildPartial() {
				WrappedBytes result = new WrappedBytes(this);
				int from_bitField0_ = this.bitField0;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) {
					to_bitField0_ |= 0x00000001;
				}
				result.value = this.value;
				result.bitField0 = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof WrappedBytes) {
					return mergeFromWrapped((WrappedBytes) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFromWrapped(WrappedBytes other) {
				if (other == WrappedBytes.defaultInstance)
					return this;
				if ((other.bitField0 & 0x00000001) == 0x00000001) {
					ByteString otherValue = other.value;
					if (otherValue == null) {
						throw new NullPointerException();
					}
					this.bitField0 |= 0x00000001;
					this.value = otherValue;
					onChanged();
				}
				this.mergeUnknownFields(other.unknownFields);
				return this;
			}

			@Override
			public final boolean isInitialized() {

				if ((this.bitField0 & 0x00000001) == 0x00000001) {
					return true;
				}
				return false;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				WrappedBytes parsedMessage = null;
				try {
					parsedMessage = WrappedBytes.parser.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (WrappedBytes) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFromWrapped(parsedMessage);
					}
				}
				return this;
			}

		};
	}

}
