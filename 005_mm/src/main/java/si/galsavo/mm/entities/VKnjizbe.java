package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "V_KNJIZBE")
public class VKnjizbe implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long ctrl;
	@Transient
	private Integer numberOfRows;

	public Long getCtrl() {
		return ctrl;
	}

	public void setCtrl(Long ctrl) {
		this.ctrl = ctrl;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}
}
