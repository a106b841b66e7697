/*
 * Persists a bare MENUORDERDETAIL row that carries only an identity-generated key. No other
 * columns are mapped, and equality is object identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MENUORDERDETAIL")
public class MenuOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMenuOrderDetail;

	public Long getIdMenuOrderDetail() {
		return idMenuOrderDetail;
	}

	public void setIdMenuOrderDetail(Long idMenuOrderDetail) {
		this.idMenuOrderDetail = idMenuOrderDetail;
	}

}
