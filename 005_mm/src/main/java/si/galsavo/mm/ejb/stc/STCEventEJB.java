package si.galsavo.mm.ejb.stc;

import javax.ejb.Stateless;

@Stateless
public class STCEventEJB implements STCEventEJBLocal {
}
