package si.galsavo.mm.ejb.stc;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class STCEnrollEJB {
}
