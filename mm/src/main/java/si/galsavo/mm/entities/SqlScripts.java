/*
 * Maps SQLSCRIPTS rows that pair a name and a code with SQL text held as a large object, a file
 * name and a query name. The primary key is sifra, a string the application must assign before
 * persisting, while id and idQuery are ordinary columns. Table and form annotations expose the
 * fields, with id hidden.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SQLSCRIPTS")
public class SqlScripts implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Not the key and not generated: id stays whatever a caller sets, possibly null, even after
	 * persisting.
	 */
	private Long id;

	private Long idQuery;

	private String naziv;

	/**
	 * Assigned key with no generator, so sifra must be set and unique before persist. JPA does not
	 * allow changing it on a managed entity, because that changes the entity's identity.
	 */
	@Id
	private String sifra;

	private String filename;

	@Lob
	private String sqlQuery;

	private String queryName;

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "QUERY_NS", position = 20)
	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "CODE_NS", position = 40)
	@FormProperties(captionKey = "CODE_NS")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "FILE_NAME_NS", position = 50)
	@FormProperties(captionKey = "FILE_NAME_NS")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@TableProperties(captionKey = "SQL_QUERY_NS", position = 60)
	@FormProperties(captionKey = "SQL_QUERY_NS", fieldType = FieldType.TEXT_AREA)
	public String getSqlQuery() {
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	@TableProperties(captionKey = "QUERY_NAME_NS", position = 70)
	@FormProperties(captionKey = "QUERY_NAME_NS")
	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
}
