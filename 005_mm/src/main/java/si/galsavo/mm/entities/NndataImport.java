package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNDATAIMPORT")
public class NndataImport implements Serializable {
	private static final long serialVersionUID = 1L;
}
