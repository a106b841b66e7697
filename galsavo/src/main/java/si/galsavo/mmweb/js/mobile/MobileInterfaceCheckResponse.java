/*
 * An event carrying the native interface reported by the page. The string constructor converts a
 * code through NativeInterface.fromCode and delegates, so both constructors set the same field.
 */
package si.galsavo.mmweb.js.mobile;

import si.galsavo.webcommon.enums.NativeInterface;

public class MobileInterfaceCheckResponse {

	private NativeInterface nativeInterface;

	public MobileInterfaceCheckResponse(String nativeInterfaceString) {
		this(NativeInterface.fromCode(nativeInterfaceString));
	}

	public MobileInterfaceCheckResponse(NativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}

	public NativeInterface getNativeInterface() {
		return nativeInterface;
	}

	public void setNativeInterface(NativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}
}
