package si.galsavo.mm.ejb.stc;

import javax.ejb.Local;

@Local
public interface STCEventEJBLocal {
}
