package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "V_PLSREADINGBASE")
public class VPlsReadingBase implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	@Transient
	private boolean meterOnline;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean getMeterOnline() {
		return meterOnline;
	}

	public void setMeterOnline(boolean meterOnline) {
		this.meterOnline = meterOnline;
	}
}
