/*
 * Collects the inputs for a contract cancellation. These are idPogodbe, passed to the constructor,
 * a cancellation date entered in a date field, and a check-box flag for creating a credit.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class ContractCancelData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPogodbe;
	private LocalDate cancellationDate;
	/**
	 * Boolean rather than boolean, so the credit flag is null until set, and readers must handle
	 * that third state.
	 */
	private Boolean createCredit;

	public ContractCancelData(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@FormProperties(captionKey = "CANCELLATION_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCancellationDate() {
		return cancellationDate;
	}

	public void setCancellationDate(LocalDate cancellationDate) {
		this.cancellationDate = cancellationDate;
	}

	@FormProperties(captionKey = "CREATE_CREDIT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateCredit() {
		return createCredit;
	}

	public void setCreateCredit(Boolean createCredit) {
		this.createCredit = createCredit;
	}
}
