package si.galsavo.mm.ejb.hikvision;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class HikvisionAccessControlEJB {
}
