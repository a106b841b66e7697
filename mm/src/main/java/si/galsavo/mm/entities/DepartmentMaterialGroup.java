/*
 * JPA entity for table DEPARTMENTMATERIALGROUP. Each row pairs a department code with an idGrupa
 * String under an identity-generated key. Nothing in the mapping prevents the same pair from being
 * stored twice. Only the department code carries a FormProperties annotation: a combo box backed
 * by Ndepartment.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "DEPARTMENTMATERIALGROUP")
public class DepartmentMaterialGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this key on insert, so it is null before the row is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDepartmentMaterialGroup;
	private String departmentCode;
	private String idGrupa;

	/**
	 * The stored value is the String sifra of the chosen Ndepartment bean, so it must match that
	 * bean's codes.
	 */
	@FormProperties(captionKey = "DEPARTMENT_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Ndepartment.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public Long getIdDepartmentMaterialGroup() {
		return idDepartmentMaterialGroup;
	}

	public void setIdDepartmentMaterialGroup(Long idDepartmentMaterialGroup) {
		this.idDepartmentMaterialGroup = idDepartmentMaterialGroup;
	}

	public String getIdGrupa() {
		return idGrupa;
	}

	public void setIdGrupa(String idGrupa) {
		this.idGrupa = idGrupa;
	}
}
