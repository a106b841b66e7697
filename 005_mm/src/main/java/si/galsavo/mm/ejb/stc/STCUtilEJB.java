package si.galsavo.mm.ejb.stc;

import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class STCUtilEJB extends BaseEJB {
}
