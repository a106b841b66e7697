/*
 * JPA entity for one row of TOPICDEPARTMENT, pairing an nntopic value with an ndepartment value.
 * The database fills the id through an identity column, so a new instance keeps a null id until it
 * is persisted.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TOPICDEPARTMENT")
public class TopicDepartment implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String nntopic;
	private String ndepartment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNntopic() {
		return nntopic;
	}

	public void setNntopic(String nntopic) {
		this.nntopic = nntopic;
	}

	public String getNdepartment() {
		return ndepartment;
	}

	public void setNdepartment(String ndepartment) {
		this.ndepartment = ndepartment;
	}
}
