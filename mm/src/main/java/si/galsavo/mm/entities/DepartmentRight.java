/*
 * JPA entity for table DEPARTMENTRIGHT. Each row links an ndepartment String to a pravica String
 * under an identity-generated key. The class has no form annotations and no uniqueness rule on the
 * pair.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DEPARTMENTRIGHT")
public class DepartmentRight implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The identity column assigns this key on insert, so it stays null on unsaved instances.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String ndepartment;
	private String pravica;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNdepartment() {
		return ndepartment;
	}

	public void setNdepartment(String ndepartment) {
		this.ndepartment = ndepartment;
	}

	public String getPravica() {
		return pravica;
	}

	public void setPravica(String pravica) {
		this.pravica = pravica;
	}
}
