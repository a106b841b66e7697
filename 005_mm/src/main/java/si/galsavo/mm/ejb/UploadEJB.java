package si.galsavo.mm.ejb;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UploadEJB extends BaseEJB {
}
