/*
 * Carries error details as plain data: the outer class extends no exception type, so it cannot be
 * thrown and instead holds two nested records. Both nested classes are static, so each can be
 * built and filled on its own and then attached through the outer setters. A caller learns which
 * part is present by checking each outer getter for null.
 */
package opus.domain.errores;

/**
 * Detalle de un error del servidor: la parte logica y la parte StarBasic, cada una opcional.
 */
public class OpusException {

    private LogicException logicException;
    private StarBasicException starBasicException;

    public LogicException getLogicException() {
        return logicException;
    }

    public void setLogicException(LogicException logicException) {
        this.logicException = logicException;
    }

    public StarBasicException getStarBasicException() {
        return starBasicException;
    }

    public void setStarBasicException(StarBasicException starBasicException) {
        this.starBasicException = starBasicException;
    }

    /**
     * Holds only a message string, null until set.
     */
    public static class LogicException {

        private String errMsg;

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }

    /**
     * All six fields are strings, including errorCode and errAddress, so no numeric parsing or
     * range check happens here and any text is accepted.
     */
    public static class StarBasicException {

        private String errMsg;
        private String errAddress;
        /**
         * Unlike its siblings it lacks the err prefix; the accessors follow the field name as
         * getErrorCode and setErrorCode.
         */
        private String errorCode;
        private String errFile;
        private String program;
        private String subProgram;

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public String getErrAddress() {
            return errAddress;
        }

        public void setErrAddress(String errAddress) {
            this.errAddress = errAddress;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrFile() {
            return errFile;
        }

        public void setErrFile(String errFile) {
            this.errFile = errFile;
        }

        public String getProgram() {
            return program;
        }

        public void setProgram(String program) {
            this.program = program;
        }

        public String getSubProgram() {
            return subProgram;
        }

        public void setSubProgram(String subProgram) {
            this.subProgram = subProgram;
        }
    }
}
