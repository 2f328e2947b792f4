/*
 * Builds a protobuf FileDescriptor named CommonTypes.proto when the class first loads. It has no
 * dependencies and one enum type, Code, whose values copy the names and numbers of the Java enum
 * below, so the two always match. If validation fails, the static block throws
 * IllegalStateException, and the first use of the class fails.
 */
package app.messages;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * The shared message types that MessageDescriptors depends on: the result code enum.
 */
public final class CommonTypes {

	public static Descriptors.FileDescriptor fileDescriptor;

	static {
		DescriptorProtos.EnumDescriptorProto.Builder codeType = DescriptorProtos.EnumDescriptorProto.newBuilder()
				.setName("Code");
		for (Code code : Code.values()) {
			codeType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder()
					.setName(code.name()).setNumber(code.value));
		}
		try {
			fileDescriptor = Descriptors.FileDescriptor.buildFrom(DescriptorProtos.FileDescriptorProto.newBuilder()
					.setName("CommonTypes.proto").addEnumType(codeType).build(),
					new Descriptors.FileDescriptor[0]);
		} catch (Descriptors.DescriptorValidationException e) {
			throw new IllegalStateException(e);
		}
	}

	public enum Code {
		_0OK(0);

		public final int value;

		Code(int value) {
			this.value = value;
		}

		/**
		 * Searches the values one by one for the wire number; an unknown number, such as 7, gives
		 * null rather than an exception.
		 */
		public static Code valueOf(int value) {
			for (Code code : values()) {
				if (code.value == value) {
					return code;
				}
			}
			return null;
		}
	}
}
