package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "SALDKONTEDIT")
public class SaldkontEdit implements Serializable {
	private static final long serialVersionUID = 1L;
}
