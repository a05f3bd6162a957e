#!/usr/bin/perl
# Rewrites an AAR's res/ folder in place so that Debian's aapt (aapt1) compiles it.
use strict; use warnings; use File::Find;
my $res = shift or die "usage: fix-aar-res.pl RES_DIR\n";
my (@files, %macro);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $t = <$f>; close $f; $t }
for my $f (@files) {
    next unless $f =~ m{/values[^/]*/[^/]+$};
    my $t = slurp($f);
    $macro{$1} = $2 while $t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg;
}
for my $f (@files) {
    my $t = slurp($f); my $o = $t;
    if ($f =~ m{/values[^/]*/[^/]+$}) {
        $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
        $t =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
        $t =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
        # "Multiple substitutions specified in non-positional format" (aapt1 refuses what aapt2 warns of)
        $t =~ s{<string name="([^"]+)">((?:(?!</string>).)*%s(?:(?!</string>).)*%s(?:(?!</string>).)*)</string>}{<string name="$1" formatted="false">$2</string>}sg;
    } else {
        $t =~ s{="\@id/}{="\@+id/}g;
    }
    $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
    next if $t eq $o;
    open my $w, '>', $f or die "$f: $!"; print $w $t; close $w;
}
