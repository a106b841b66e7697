package si.galsavo.mm.ejb.puls;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsEJB {
}
