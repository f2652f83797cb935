package opus.domain.basic;

public class Cambios {

}
