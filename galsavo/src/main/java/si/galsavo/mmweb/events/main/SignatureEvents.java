/*
 * Defines the events for the signature form, and the events that report a signature as written,
 * checked or encoded. ShowSignatureFormViewEvent fills either an id and web call pair or a type
 * and hash pair. Its constructors delegate so that the fields a form does not set stay null.
 * SignatureAsBase64ReadyEvent can be built without an id and given one later through setId.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.utils.data.CommonParam;

public abstract class SignatureEvents {

	public static class EraseSignatureEvent {

	}

	public static class SignatureFormViewCloseEvent {
		
	}

	/**
	 * Each constructor sets only one of two field pairs, id and idWebCall or type and hash. The
	 * other pair stays null unless the setters for type and hash are called.
	 */
	public static class ShowSignatureFormViewEvent {
		private String id;
		private Long idWebCall;
		private String type;
		private String hash;

		public ShowSignatureFormViewEvent() {
			
		}

		/**
		 * Here null can only match the String id parameter, since idWebCall is a Long and fits
		 * only the (String, Long) constructor.
		 */
		public ShowSignatureFormViewEvent(Long idWebCall) {
			this(null, idWebCall);
		}

		/**
		 * The cast is needed because this(id, null) would fit both the (String, Long) and (String,
		 * String) constructors and would not compile.
		 */
		public ShowSignatureFormViewEvent(String id) {
			this(id, (Long)null);
		}

		public ShowSignatureFormViewEvent(String id, Long idWebCall) {
			this.id = id;
			this.idWebCall = idWebCall;
		}

		/**
		 * This form leaves id and idWebCall null. It shares the (String, String) shape with no
		 * other constructor, so the call picks it without a cast.
		 */
		public ShowSignatureFormViewEvent(String type, String hash) {
			this.type = type;
			this.hash = hash;
		}

		public String getId() {
			return id;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getHash() {
			return hash;
		}

		public void setHash(String hash) {
			this.hash = hash;
		}
	}


	public static class SignatureWriteSuccessEvent { 
		private CommonParam commonParam;
		private Long idSignature;

		public SignatureWriteSuccessEvent(CommonParam commonParam, Long idSignature) {
			this.commonParam = commonParam;
			this.idSignature = idSignature;
		}

		public CommonParam getCommonParam() {
			return commonParam;
		}

		public Long getIdSignature() {
			return idSignature;
		}
	}

	public static class SignatureCheckSuccessEvent {
		private boolean signatureInserted;

		public SignatureCheckSuccessEvent(boolean signatureInserted) {
			this.signatureInserted = signatureInserted;
		}

		public boolean isSignatureInserted() {
			return signatureInserted;
		}
	}

	/**
	 * The two-argument constructor passes a null id. The id is the only non-final field, so setId
	 * can attach it afterwards.
	 */
	public static class SignatureAsBase64ReadyEvent {
		private String id;
		private final String signatureBase64;
		private final String extension;
		public SignatureAsBase64ReadyEvent(String signatureBase64, String extension) {
			this(null, signatureBase64, extension);
		}
		public SignatureAsBase64ReadyEvent(String id, String signatureBase64, String extension) {
			super();
			this.id = id;
			this.signatureBase64 = signatureBase64;
			this.extension = extension;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getSignatureBase64() {
			return signatureBase64;
		}
		public String getExtension() {
			return extension;
		}		
	}
	
}
