/*
 * JPA entity over V_EISMOBILE whose rows are identified by a four-part embedded key and carry a
 * BigDecimal amount. The key class GroupId maps the TIP, LETO, MESEC and GRUPA columns and defines
 * value equality over all four parts. JPA requires this equality of an embedded id when it
 * compares entities by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_EISMOBILE")
public class VEisMobile implements Serializable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private GroupId id;
	private BigDecimal znesek;

	public GroupId getId() {
		return id;
	}

	public void setId(GroupId id) {
		this.id = id;
	}

	@TableProperties(captionKey = "AMOUNT_NS")
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	@Embeddable
	public static class GroupId implements Serializable {
		private static final long serialVersionUID = 1L;

		@Column(name = "TIP")
		private String tip;
		@Column(name = "LETO")
		private Integer leto;
		@Column(name = "MESEC")
		private Integer mesec;
		@Column(name = "GRUPA")
		private String grupa;

		public String getTip() {
			return tip;
		}

		public Integer getLeto() {
			return leto;
		}

		public Integer getMesec() {
			return mesec;
		}

		public String getGrupa() {
			return grupa;
		}

		/**
		 * Objects.equals treats two null parts as equal, so keys match when each part is equal or
		 * null on both sides. The instanceof test makes null or any non-GroupId return false.
		 * hashCode hashes the same four values, so equal keys get equal hashes.
		 */
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof GroupId)) {
				return false;
			}
			GroupId other = (GroupId) o;
			return Objects.equals(tip, other.tip) && Objects.equals(leto, other.leto) && Objects.equals(mesec, other.mesec) && Objects.equals(grupa, other.grupa);
		}

		@Override
		public int hashCode() {
			return Objects.hash(tip, leto, mesec, grupa);
		}
	}
}
