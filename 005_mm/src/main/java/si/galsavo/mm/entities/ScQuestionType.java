package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "SCQUESTIONTYPE")
public class ScQuestionType implements Serializable {
	private static final long serialVersionUID = 1L;
}
