package pem;

import org.bouncycastle.openssl.PEMException;

/**
 * Turns a parsed PEM block into an application object. Failures are reported as PEMException.
 */
public interface PemObjectGenerator {
    Object generate(PemObject pemObject) throws PEMException;
}
