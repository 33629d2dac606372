package pem;

import errors.PemException;

/**
 * Turns a parsed PEM block into an application object. Failures are reported as PemException.
 */
public interface PemObjectGenerator {
    Object generate(PemObject pemObject) throws PemException;
}
