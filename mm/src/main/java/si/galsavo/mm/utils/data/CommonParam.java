/*
 * Bundles several identifiers, a reference number, an nuser value and three boolean flags into one
 * parameter object that is built through the nested Builder. Only idKupca, idPogodbe, idDn and
 * save have public setters on the object itself. The other fields can be set only through the
 * Builder, which writes straight into the private fields of the instance it holds.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class CommonParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private Long idKupca;
	private Long idPogodbe;
	private Long idDn;
	private Long idStoritve;
	private Long idWebCall;
	private String referenceNumber;
	private String nuser;
	/**
	 * The three flags are false unless the Builder sets them, and the Long and String fields are
	 * null unless set.
	 */
	private boolean save;
	private boolean rebuildReport;
	private boolean sendNotifications;

	public String getId() {
		return id;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public String getNuser() {
		return nuser;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public boolean isRebuildReport() {
		return rebuildReport;
	}

	public boolean isSendNotifications() {
		return sendNotifications;
	}

	public static class Builder {
		/**
		 * The Builder creates one instance up front and each setter mutates it, so build returns
		 * that same object every time. Calling a setter after build changes a parameter that has
		 * already been handed out.
		 */
		private final CommonParam param = new CommonParam();

		public Builder setId(String id) {
			param.id = id;
			return this;
		}

		public Builder setIdKupca(Long idKupca) {
			param.idKupca = idKupca;
			return this;
		}

		public Builder setIdPogodbe(Long idPogodbe) {
			param.idPogodbe = idPogodbe;
			return this;
		}

		public Builder setIdDn(Long idDn) {
			param.idDn = idDn;
			return this;
		}

		public Builder setIdStoritve(Long idStoritve) {
			param.idStoritve = idStoritve;
			return this;
		}

		public Builder setIdWebCall(Long idWebCall) {
			param.idWebCall = idWebCall;
			return this;
		}

		public Builder setReferenceNumber(String referenceNumber) {
			param.referenceNumber = referenceNumber;
			return this;
		}

		public Builder setNuser(String nuser) {
			param.nuser = nuser;
			return this;
		}

		public Builder setSave(boolean save) {
			param.save = save;
			return this;
		}

		public Builder setRebuildReport(boolean rebuildReport) {
			param.rebuildReport = rebuildReport;
			return this;
		}

		public Builder setSendNotifications(boolean sendNotifications) {
			param.sendNotifications = sendNotifications;
			return this;
		}

		public CommonParam build() {
			return param;
		}
	}
}
